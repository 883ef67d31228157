/*
 * Stand-in for kbeanie multipicker's ChosenAudio (com.kbeanie:multipicker is not served by Maven
 * Central): a picked file of that kind.
 */
package com.kbeanie.multipicker.api.entity;

public class ChosenAudio extends ChosenFile {
}
