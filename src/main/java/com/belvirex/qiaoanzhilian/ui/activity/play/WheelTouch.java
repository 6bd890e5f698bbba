package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * Presses on a steering wheel: the four directions, the centre (MTurn) and the release (upTurn).
 */
public interface WheelTouch {
    void upperTurn();

    void lowerTurn();

    void leftTurn();

    void rightTurn();

    void upTurn();

    void MTurn();
}
