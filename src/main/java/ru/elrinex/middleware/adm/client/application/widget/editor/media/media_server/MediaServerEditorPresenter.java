/*
 * An editor for either kind of media server. The view has no editor driver. edit copies values
 * into the fields by hand, and driverFlushEntity writes them back into the same server object it
 * was given. The host and port fields sit in one container that is visible only for an
 * HttpMediaServer.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.widget.core.client.container.FlowLayoutContainer;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.MediaServer;

/**
 * Edits a media server of any kind; the host and port fields only show for an HTTP server.
 */
public class MediaServerEditorPresenter extends PresenterWidget<MediaServerEditorPresenter.View> {

    @Inject
    MediaServerEditorPresenter(EventBus eventBus, View view) {
        super(eventBus, view);
    }

    static class View extends AbstractEditorView<MediaServer, Integer> {

        private final TextField name = new TextField();
        private final TextField hostName = new TextField();
        private final IntegerField port = new IntegerField();
        private final FlowLayoutContainer httpFields = new FlowLayoutContainer();
        private MediaServer server;

        @Inject
        View(EventBus eventBus, AdmMessages messages) {
            // The null driver means the view's own edit and driverFlushEntity overrides do all the
            // field copying.
            super(eventBus, null);
            // The name is required for every kind of server.
            name.setAllowBlank(false);
            httpFields.add(new FieldLabel(hostName, messages.field_hostName()));
            httpFields.add(new FieldLabel(port, messages.field_port()));
            FlowLayoutContainer form = new FlowLayoutContainer();
            form.setPixelSize(400, -1);
            form.add(new FieldLabel(name, messages.field_name()));
            form.add(httpFields);
            initWidget(form);
        }

        @Override
        public void edit(MediaServer server) {
            this.server = server;
            name.setValue(server.getName());
            // For a server that is not HTTP, the host and port fields are hidden but keep their
            // values from the last edit. driverFlushEntity never reads them in that case.
            httpFields.setVisible(server instanceof HttpMediaServer);
            if (server instanceof HttpMediaServer) {
                hostName.setValue(((HttpMediaServer) server).getHostName());
                port.setValue(((HttpMediaServer) server).getPort());
            }
        }

        @Override
        protected MediaServer driverFlushEntity() {
            // Changes the instance given to edit, so edit must come before the flush. The name is
            // always written back.
            server.setName(name.getValue());
            if (server instanceof HttpMediaServer) {
                ((HttpMediaServer) server).setHostName(hostName.getValue());
                ((HttpMediaServer) server).setPort(port.getValue());
            }
            return server;
        }
    }
}
