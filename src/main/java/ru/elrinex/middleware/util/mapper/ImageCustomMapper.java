/*
 * Turns a numeric image id into an absolute image URL by prefixing a relative path from
 * RootUrlFilterConverter with a root URL. The instance methods carry MapStruct @Named qualifiers,
 * so generated mappers can select them by the string constants below; they take the root from
 * RootUrlFilterConverter.getRootUrlTemplate(). The static methods take the root from the caller
 * instead. Every method returns null for a null id, so an absent id maps to an absent URL rather
 * than a string built around a missing value.
 */
package ru.elrinex.middleware.util.mapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.util.image.RootUrlFilterConverter;

@Component
public class ImageCustomMapper {

    private static final Logger logger = LogManager.getLogger(ImageCustomMapper.class);

    public static final String TITLE_IMAGE_PATH_NAME = "TITLE_IMAGE_PATH_NAME";
    public static final String LOGO_URL_PATH_NAME = "LOGO_URL_PATH_NAME";
    public static final String POSTER_IMAGE_PATH_NAME = "POSTER_IMAGE_PATH_NAME";
    public static final String POSTER_BACKGROUND_IMAGE_PATH_NAME = "POSTER_BACKGROUND_IMAGE_PATH_NAME";
    public static final String CONTENT_CATEGORY_LOGO_URL_PATH_NAME = "CONTENT_CATEGORY_LOGO_URL_PATH_NAME";

    /**
     * File names passed to getRelativeImagePath; the two logo.png values are separate constants,
     * so the channel and provisioning logo names can change independently.
     */
    public static final String CUSTOM_TITLE_FILE_NAME_TEMPLATE = "title.jpg";
    public static final String CUSTOM_LOGO_PNG_FILE_NAME_TEMPLATE = "logo.png";
    public static final String CUSTOM_POSTER_FILE_NAME_TEMPLATE = "poster.png";
    public static final String CUSTOM_POSTER_BACKGROUND_FILE_NAME_TEMPLATE = "background.jpg";
    public static final String CUSTOM_CATEGORY_LOGO_NAME_TEMPLATE = "logo.jpg";
    public static final String PROVISIONING_OPERATOR_LOGO_FILE_NAME = "logo.png";
    public static final String PROVISIONING_BOOT_LOGO_FILE_NAME = "splash.bmp";
    public static final String PROVISIONING_BANNER_FILE_NAME = "banner.png";

    @Named(TITLE_IMAGE_PATH_NAME)
    public String getTitleImage(Integer id) {
        // With no id there is no image; returning null leaves the mapped field null instead of
        // producing a URL.
        if(id != null)
            return RootUrlFilterConverter.getRootUrlTemplate() + RootUrlFilterConverter.getRelativeImagePath(id, CUSTOM_TITLE_FILE_NAME_TEMPLATE, "jpeg");

        return null;
    }

    @Named(LOGO_URL_PATH_NAME)
    public String getChannelLogo(Integer id) {
        if(id != null)
            return RootUrlFilterConverter.getRootUrlTemplate() + RootUrlFilterConverter.getRelativeImagePath(id, CUSTOM_LOGO_PNG_FILE_NAME_TEMPLATE, "png");

        return null;
    }

    @Named(CONTENT_CATEGORY_LOGO_URL_PATH_NAME)
    public String getContentCategoryLogo(Integer id) throws NoSuchMethodException {
        if(id != null)
            return RootUrlFilterConverter.getRootUrlTemplate() + RootUrlFilterConverter.getRelativeImagePath(id, CUSTOM_CATEGORY_LOGO_NAME_TEMPLATE, "png");

        return null;
    }

    @Named(POSTER_IMAGE_PATH_NAME)
    public String getPosterImage(Integer id) {
        if(id != null) {
            return RootUrlFilterConverter.getRootUrlTemplate() + RootUrlFilterConverter.getRelativeImagePath(id, CUSTOM_POSTER_FILE_NAME_TEMPLATE, "png");
        }

        return null;
    }

    @Named(POSTER_BACKGROUND_IMAGE_PATH_NAME)
    public String getPosterBackgroundImage(Integer id) {
        if(id != null)
            return RootUrlFilterConverter.getRootUrlTemplate() + RootUrlFilterConverter.getRelativeImagePath(id, CUSTOM_POSTER_BACKGROUND_FILE_NAME_TEMPLATE, "jpg");

        return null;
    }

    public static String getLogo(Integer id, String rootUrl) {
        if(id != null) {
            return rootUrl + RootUrlFilterConverter.getRelativeImagePath(id, PROVISIONING_OPERATOR_LOGO_FILE_NAME, "png");
        }

        return null;
    }

    public static String getBootLogo(Integer id, String rootUrl) {
        if(id != null) {
            return rootUrl + RootUrlFilterConverter.getRelativeImagePath(id, PROVISIONING_BOOT_LOGO_FILE_NAME, "bmp");
        }

        return null;
    }

    public static String getBanner(Integer id, String rootUrl) {
        if(id != null) {
            return rootUrl + RootUrlFilterConverter.getRelativeImagePath(id, PROVISIONING_BANNER_FILE_NAME, "png");
        }

        return null;
    }
}
