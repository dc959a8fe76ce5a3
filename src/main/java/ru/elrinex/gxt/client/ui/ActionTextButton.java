package ru.elrinex.gxt.client.ui;

import com.sencha.gxt.widget.core.client.button.TextButton;

/**
 * Tool bar button showing only an icon; its tool tip tells the action.
 */
public class ActionTextButton extends TextButton {
}
