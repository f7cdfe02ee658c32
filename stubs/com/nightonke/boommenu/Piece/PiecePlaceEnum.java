/*
 * Only DOT_7_4 is defined, whereas the boom menu library's enum offers many piece placements.
 */
package com.nightonke.boommenu.Piece;

/** Stand-in for the boom menu library. */
public enum PiecePlaceEnum {
    DOT_7_4
}
