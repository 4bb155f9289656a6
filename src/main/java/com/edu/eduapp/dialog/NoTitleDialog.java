package com.edu.eduapp.dialog;

/**
 * A confirm dialog without a title: a TipsPUBDialog given only the argument "text". The left
 * button cancels; the right one runs the right listener, then closes.
 */
public class NoTitleDialog extends TipsPUBDialog {
}
