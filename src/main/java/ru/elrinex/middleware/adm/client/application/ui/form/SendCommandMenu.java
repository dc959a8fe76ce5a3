/*
 * A menu of command classes. The constructor adds no entries. addCommandPresentMenuItems registers
 * StartVncReverseCommand under its localized label through ClassMenu.addMenuItem, so this class
 * contributes entries only after that method is called.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;

import ru.elrinex.gxt.client.ui.menu.ClassMenu;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.StartVncReverseCommand;

public class SendCommandMenu extends ClassMenu<Command> {

    private final AdmMessages messages;

    @Inject
    SendCommandMenu(AdmMessages messages) {
        this.messages = messages;
    }

    public void addCommandPresentMenuItems() {
        addMenuItem(StartVncReverseCommand.class, messages.command_startVncReverse());
    }
}
