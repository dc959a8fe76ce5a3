/*
 * Builds the VoD content edit form and binds it to a VodContent through the GWT editor driver. The
 * View creates every field, wires the person grid with inline row editors, and lays all widgets
 * out in one column. edit() then loads an entity into the driver, keeps it for the fetch button
 * and shows its poster. Fetching and image upload both go to the server on their own, and only
 * fetch reaches the form again, through edit().
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod;

import static ru.elrinex.gxt.client.util.Callbacks.onSuccess;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.FlowLayoutContainer;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.FileUploadField;
import com.sencha.gxt.widget.core.client.form.FormPanel;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;

import ru.elrinex.gxt.client.ui.field.EntityComboBox;
import ru.elrinex.gxt.client.ui.field.EntityDualListField;
import ru.elrinex.gxt.client.ui.grid.EntityCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentPersonLinkProperties;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentResource;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

/**
 * VoD content editor. Fetch fills the form from the movie database by the IMDb id; an uploaded
 * image is kept in the session until the content is saved.
 */
public class VodContentEditorPresenter extends PresenterWidget<VodContentEditorPresenter.View> {

    @Inject
    VodContentEditorPresenter(EventBus eventBus, View view) {
        super(eventBus, view);
    }

    /**
     * The driver binds the non-private fields of this class by name, so renaming title, year,
     * imdbId, description, category, ageGroup, tags or personLinks changes which bean property
     * each one edits.
     */
    static class View extends AbstractEditorView<VodContent, Integer> {

        interface Driver extends SimpleBeanEditorDriver<VodContent, View> {
        }

        final TextField title = new TextField();
        final IntegerField year = new IntegerField();
        final TextField imdbId = new TextField();
        final TextArea description = new TextArea();
        final EntityComboBox<VodContentCategory> category;
        final EntityComboBox<AgeGroup> ageGroup;
        final EntityDualListField<Tag> tags;
        final ImprovedGrid<VodContentPersonLink> personLinks;
        /**
         * Excluded from the driver, so the poster is only set by edit() and never written back
         * into the bean.
         */
        @Ignore
        final Image poster = new Image();
        /**
         * The entity last passed to edit(). The fetch handler reads its id, so edit() must have
         * run before Fetch is pressed.
         */
        private VodContent content;

        @Inject
        View(EventBus eventBus, Driver driver, AdmMessages messages, ResourceDelegate<VodContentResource> contents,
             ResourceDelegate<VodContentCategoryResource> categories, VodContentCategoryProperties categoryProperties,
             ResourceDelegate<AgeGroupResource> ageGroups, AgeGroupProperties ageGroupProperties,
             ResourceDelegate<TagResource> tagResource, TagProperties tagProperties,
             ResourceDelegate<PersonResource> persons, PersonProperties personProperties,
             ResourceDelegate<PersonRoleResource> roles, PersonRoleProperties roleProperties,
             VodContentPersonLinkProperties linkProperties) {
            super(eventBus, driver);
            // Each combo box gets the resource delegate for its entity type and uses that entity's
            // name property as its label.
            category = new EntityComboBox<>(categories, categoryProperties, categoryProperties.name());
            ageGroup = new EntityComboBox<>(ageGroups, ageGroupProperties, ageGroupProperties.name());
            tags = new EntityDualListField<>(tagResource, tagProperties, tagProperties.name());
            tags.setPixelSize(500, 130);
            title.setAllowBlank(false);

            // Rows are keyed by the link's key property. Columns are added to a Builder and handed
            // to the grid by builder.apply.
            personLinks = new ImprovedGrid<>(linkProperties.key());
            personLinks.setPixelSize(500, 150);
            // These two combo boxes are never placed in the form themselves. They become the
            // in-row editors for the person and role columns, and their label providers also
            // render those cells.
            EntityComboBox<Person> person = new EntityComboBox<>(persons, personProperties, personProperties.name());
            EntityComboBox<PersonRole> role = new EntityComboBox<>(roles, roleProperties, roleProperties.name());
            ImprovedGrid<VodContentPersonLink>.Builder builder = personLinks.new Builder(personLinks);
            ColumnConfig<VodContentPersonLink, Person> personColumn =
                    builder.addColumn(messages.field_person(), 250, linkProperties.person());
            personColumn.setCell(new EntityCell<>(person.label));
            ColumnConfig<VodContentPersonLink, PersonRole> roleColumn =
                    builder.addColumn(messages.field_role(), 250, linkProperties.role());
            roleColumn.setCell(new EntityCell<>(role.label));
            builder.apply(personLinks);
            // validate returns true only when both the person and the role combo box hold a value.
            // createEntity starts each new row as an empty VodContentPersonLink.
            RowEditingImprovedGrid<VodContentPersonLink> editing = new RowEditingImprovedGrid<VodContentPersonLink>(personLinks) {
                @Override
                public boolean validate(VodContentPersonLink link) {
                    return person.getCurrentValue() != null && role.getCurrentValue() != null;
                }

                @Override
                public VodContentPersonLink createEntity() {
                    return new VodContentPersonLink();
                }
            };
            editing.addEditor(personColumn, person);
            editing.addEditor(roleColumn, role);

            // Sends the current entity's id and the typed IMDb id to getImportData. A non-null
            // result replaces the whole form and the stored content through edit(). A null result
            // leaves everything unchanged.
            TextButton fetch = new TextButton(messages.vodFetch(), event ->
                    contents.withCallback(onSuccess((VodContentImportResult result) -> {
                        if (result != null) {
                            edit(result.getVodContent());
                        }
                    })).getImportData(content.getId(), imdbId.getCurrentValue()));
            HorizontalPanel imdb = new HorizontalPanel();
            imdb.add(imdbId);
            imdb.add(fetch);

            // The file is posted as a multipart part named file as soon as the selection changes,
            // with no separate upload button. No handler reads the response, so the poster stays
            // as it was until the next edit().
            FileUploadField file = new FileUploadField();
            file.setName("file");
            FormPanel upload = new FormPanel();
            upload.setAction("/admin/rest/image/VodContent.image");
            upload.setEncoding(FormPanel.Encoding.MULTIPART);
            upload.setMethod(FormPanel.Method.POST);
            upload.add(file);
            file.addChangeHandler(event -> upload.submit());
            poster.setHeight("120px");

            FlowLayoutContainer form = new FlowLayoutContainer();
            // A negative height leaves the height unset, so the 660-pixel-wide container grows
            // with its fields.
            form.setPixelSize(660, -1);
            form.add(new FieldLabel(title, messages.field_title()));
            form.add(new FieldLabel(imdb, messages.field_imdbId()));
            form.add(new FieldLabel(year, messages.field_year()));
            form.add(new FieldLabel(description, messages.field_description()));
            form.add(new FieldLabel(category, messages.field_category()));
            form.add(new FieldLabel(ageGroup, messages.field_ageGroup()));
            form.add(new FieldLabel(tags, messages.field_tags()));
            form.add(new FieldLabel(personLinks, messages.field_persons()));
            HorizontalPanel image = new HorizontalPanel();
            image.add(poster);
            image.add(upload);
            form.add(new FieldLabel(image, messages.field_image()));
            initWidget(form);
            // Runs last because the driver inspects the sub-editor fields, and all of them must
            // exist by now.
            driver.initialize(this);
        }

        @Override
        public void edit(VodContent content) {
            // Stored first so that a later fetch uses this entity's id.
            this.content = content;
            super.edit(content);
            // The poster is shown only when the entity has an image. Without one, the old URL
            // stays but is hidden. For an image with id 42 the URL becomes
            // /image/42/jpg/image.jpg.
            poster.setVisible(content.getImage() != null);
            if (content.getImage() != null) {
                poster.setUrl("/image/" + content.getImage().getId() + "/jpg/image.jpg");
            }
        }
    }
}
