package ru.elrinex.middleware.model.command;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Asks a device to open a reverse VNC connection.
 */
@Entity
@DiscriminatorValue("START_VNC_REVERSE")
public class StartVncReverseCommand extends Command {
}
