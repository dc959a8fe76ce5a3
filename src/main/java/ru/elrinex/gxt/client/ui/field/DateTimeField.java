/*
 * A date field whose text holds day, month, year, hours and minutes in one pattern.
 */
package ru.elrinex.gxt.client.ui.field;

import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;

/**
 * Date field that also shows and parses the time of day.
 */
public class DateTimeField extends DateField {

    /**
     * Day comes first and hours use the 24-hour clock; the same pattern both formats and parses
     * the text.
     */
    public static final String FORMAT = "dd.MM.yyyy HH:mm";

    public DateTimeField() {
        super(new DateTimePropertyEditor(FORMAT));
    }

    /**
     * A text the field refused leaves it empty, but invalid until it is edited again: leaving the
     * field clears only its forced mark.
     */
    @Override
    public boolean isValid(boolean preventMark) {
        return parseError == null && super.isValid(preventMark);
    }
}
