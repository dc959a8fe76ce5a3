package ru.elrinex.middleware.adm.client.application;

import com.google.gwt.i18n.client.Messages;

/**
 * Every text of the admin client; the texts are in AdmMessages.properties.
 */
public interface AdmMessages extends Messages {

    String applicationTitle();
    String logout();
    String loginTitle();
    String loginLabel();
    String passwordLabel();
    String loginButton();
    String loginFailed();
    String requestFailed();
    String loadingMaskText();
    String savingMaskText();
    String add();
    String delete();
    String mainMenu_home();
    String mainMenu_accountsAndDevicesFolder();
    String mainMenu_accounts();
    String mainMenu_accountTags();
    String mainMenu_devices();
    String mainMenu_deviceTags();
    String mainMenu_channelsFolder();
    String mainMenu_channels();
    String mainMenu_channelTypes();
    String mainMenu_channelTags();
    String mainMenu_favoriteGroups();
    String mainMenu_channelStatistics();
    String mainMenu_tarifsFolder();
    String mainMenu_tarifs();
    String mainMenu_tarifTags();
    String mainMenu_epgFolder();
    String mainMenu_epgEvents();
    String mainMenu_epgSources();
    String mainMenu_settingsFolder();
    String mainMenu_admins();
    String mainMenu_ageGroups();
    String mainMenu_deviceTypes();
    String mainMenu_providers();
    String mainMenu_providerNetworks();
    String mainMenu_providerDomains();
    String mainMenu_rightHolders();
    String mainMenu_rightHolderContracts();
    String mainMenu_configItems();
    String mainMenu_remoteVncSessions();
    String mainMenu_casConfigs();
    String mainMenu_casServers();
    String mainMenu_weather();
    String mainMenu_vodFolder();
    String mainMenu_vodContent();
    String mainMenu_VodContentCategories();
    String mainMenu_tags();
    String mainMenu_tagLists();
    String mainMenu_persons();
    String mainMenu_personRoles();
    String mainMenu_provisioning();
    String mainMenu_provisioningProfiles();
    String mainMenu_provisioningColorSchemes();
    String mainMenu_media();
    String mainMenu_mediaList();
    String mainMenu_mediaServers();
    String mainMenu_mediaRules();
    String subscriber();
    String newSubscriber();
    String pin_code_validate_failed();
    String configLabel(String name);
    String weatherCityLabel();
    String weatherCityName();
    String weatherCityLocale();
    String weatherCityDefaultLocale();
    String weatherCityDefault();
    String weatherCityProvider();
    String weatherCityEditLocale();
    String weatherCityCoordLabel();
    String weatherCityNoFound();
}
