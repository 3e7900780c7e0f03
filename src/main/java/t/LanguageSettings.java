package t;

/**
 * The five values that depend on the language. LanguageActivity copies the chinese set into the
 * active fields for simplified Chinese and the international set for every other language.
 */
public class LanguageSettings {
    public static String chineseFirst = "chinese_first";
    public static String chineseSecond = "chinese_second";
    public static String chineseThird = "chinese_third";
    public static String chineseFourth = "chinese_fourth";
    public static String chineseFifth = "chinese_fifth";

    public static String internationalFirst = "international_first";
    public static String internationalSecond = "international_second";
    public static String internationalThird = "international_third";
    public static String internationalFourth = "international_fourth";
    public static String internationalFifth = "international_fifth";

    public static String activeFirst = internationalFirst;
    public static String activeSecond = internationalSecond;
    public static String activeThird = internationalThird;
    public static String activeFourth = internationalFourth;
    public static String activeFifth = internationalFifth;
}
