/*
 * Message codes that MoleFragment's mainHandler switches on; each value must stay distinct.
 */
package com.lantevio.refactor.ui.spell.game.hitmole;

public interface GameMsg {
    int MSG_WHAT_START = 0;
    int MSG_WHAT_REFRESH = 1;
    int MSG_WHAT_GAP = 2;
    int MSG_WHAT_END = 3;
    int MSG_ANIM_STOP = 4;
    int MSG_LETTER_DISAPPEAR = 5;

    int PLAY_SOUND_DELAYED = 7;

}
