package com.nightonke.boommenu.BoomButtons;

/** Stand-in for the boom menu library: one boom button's image, text, colour and listener. */
public class BoomButtonBuilder {

    public final int imageRes;
    public final String text;
    public final Runnable listener;
    public int color;

    public BoomButtonBuilder(int imageRes, String text, Runnable listener) {
        this.imageRes = imageRes;
        this.text = text;
        this.listener = listener;
    }

    public BoomButtonBuilder normalColor(int color) {
        this.color = color;
        return this;
    }
}
