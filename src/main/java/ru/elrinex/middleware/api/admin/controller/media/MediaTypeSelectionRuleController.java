/*
 * Gives the admin client CRUD access to MediaTypeSelectionRule records at
 * MediaTypeSelectionRuleResource.PATH. The operations are inherited from AbstractCrudController,
 * which works through the MediaTypeSelectionRuleRepository forwarded by the constructor. Rules are
 * identified by Integer ids, like the other admin entities.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaTypeSelectionRuleResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.repository.media.MediaTypeSelectionRuleRepository;

@RestController
@RequestMapping(MediaTypeSelectionRuleResource.PATH)
public class MediaTypeSelectionRuleController extends AbstractCrudController<MediaTypeSelectionRule, Integer, MediaTypeSelectionRuleRepository> implements MediaTypeSelectionRuleResource {

    public MediaTypeSelectionRuleController(MediaTypeSelectionRuleRepository repository) {
        super(repository);
    }
}
