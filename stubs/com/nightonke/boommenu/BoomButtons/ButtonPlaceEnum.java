/*
 * Only SC_7_4 is defined, whereas the boom menu library's enum offers many button placements.
 */
package com.nightonke.boommenu.BoomButtons;

/** Stand-in for the boom menu library. */
public enum ButtonPlaceEnum {
    SC_7_4
}
