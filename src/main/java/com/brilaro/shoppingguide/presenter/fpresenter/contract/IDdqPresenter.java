/*
 * Contract for loading rush rounds and reacting to a round's tab being chosen.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the rush rounds.
 */
public interface IDdqPresenter {
    void loadRounds();

    void onRoundSelected(int position, String tabTitle);
}
