/*
 * Stand-in for kbeanie multipicker's ChosenVideo (com.kbeanie:multipicker is not served by Maven
 * Central): a picked file of that kind.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenVideo extends ChosenFile {
}
