/*
 * Admin CRUD whose save resolves the password before calling the shared save, while every other
 * endpoint comes unchanged from the base. The password is either copied from the stored admin or
 * encoded from the given value.
 */
package ru.elrinex.middleware.api.admin.controller;

import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.AdminResource;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.repository.AdminRepository;

@RestController
@RequestMapping(AdminResource.PATH)
public class AdminController extends AbstractCrudController<Admin, Integer, AdminRepository> implements AdminResource {

    private final PasswordEncoder passwordEncoder;

    public AdminController(AdminRepository repository, PasswordEncoder passwordEncoder) {
        super(repository);
        this.passwordEncoder = passwordEncoder;
    }

    /**
     * The password is never sent to the client, so an admin saved without one keeps the stored
     * password; a given password is stored encoded.
     */
    @Override
    @PostMapping
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    public Admin save(@RequestBody Admin admin) {
        if (admin.getPassword() == null || admin.getPassword().isEmpty()) {
            // A new admin (no id) without a password gets null; an existing one gets its current
            // hash copied from the database, or null if the id is not found.
            admin.setPassword(admin.getId() == null ? null : repository.findById(admin.getId()).map(Admin::getPassword).orElse(null));
        } else {
            // Uses the same injected PasswordEncoder that AdminAuthController's login matches
            // against, so a stored hash stays verifiable.
            admin.setPassword(passwordEncoder.encode(admin.getPassword()));
        }
        // super.save writes the whole entity, so the copied hash is what keeps an edit from
        // overwriting the password with null.
        return super.save(admin);
    }
}
