/*
 * Holds one language's name, code, country code and flag name exactly as passed in; QueryUtils
 * fills one per asset entry, and MainTranslatorActivity matches getLanguage_code against a stored
 * code to find the name to show.
 */
package lanteria.all.languagetranslator.multilanguagetranslatorfree.Model;

/**
 * One entry of the languages asset. flag is the name of the language's drawable.
 */
public class LanguagesModel {

    String language, language_code, country_code, flag;

    public LanguagesModel(String language, String language_code, String country_code, String flag) {
        this.language = language;
        this.language_code = language_code;
        this.country_code = country_code;
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getFlag() {
        return flag;
    }
}
