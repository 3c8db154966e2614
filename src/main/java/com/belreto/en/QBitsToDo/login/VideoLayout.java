package com.belreto.en.QBitsToDo.login;

/**
 * The video background's layout; only its gravity choices are named in the tree (VGravitySwitchMap).
 */
public class VideoLayout {
    public enum VGravity { start, end, centerCrop, none }
}
