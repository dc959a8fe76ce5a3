/*
 * GWT replaces these methods at compile time with the default texts or a locale's translations.
 */
package ru.elrinex.gxt.client.resources;

import com.google.gwt.i18n.client.Messages;

/**
 * Texts of the framework's own widgets.
 */
public interface GxtMessages extends Messages {

    @DefaultMessage("Add")
    String add();

    @DefaultMessage("Delete")
    String delete();

    /**
     * {0} takes count: for example, 3 gives "Delete the selected records (3)?".
     */
    @DefaultMessage("Delete the selected records ({0})?")
    String deleteConfirm(int count);

    @DefaultMessage("Search")
    String quickSearch();

    @DefaultMessage("Save")
    String save();

    @DefaultMessage("Save and close")
    String saveAndClose();
}
