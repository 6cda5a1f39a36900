/*
 * Holds one picker entry as a mutable name, pinyin and id, and carries a JSON constant listing the
 * districts. getFirstPinYin derives the index letter from the pinyin, so the pinyin must be set
 * before it is called.
 */
package com.valvaza.tgp.guide.bean;

/**
 * A city of the picker: name, pinyin and district id. CITY_INFO is the district list the picker
 * reads (the shape of the server's district list, read into CityList).
 */
public class City {
    /**
     * A compile-time constant, so classes that read it get the text inlined. Its top key
     * districtList matches the list field of CityList. It holds 45 entries in no alphabetical
     * order of ename, each with a numeric distId, a Chinese cname and a lowercase ename, so the
     * entries do not come in getFirstPinYin letter order.
     */
    public static final String CITY_INFO = "{\"districtList\":["
            + "{\"distId\":110100,\"cname\":\"北京\",\"ename\":\"beijing\"},"
            + "{\"distId\":310100,\"cname\":\"上海\",\"ename\":\"shanghai\"},"
            + "{\"distId\":120100,\"cname\":\"天津\",\"ename\":\"tianjin\"},"
            + "{\"distId\":500100,\"cname\":\"重庆\",\"ename\":\"chongqing\"},"
            + "{\"distId\":330100,\"cname\":\"杭州\",\"ename\":\"hangzhou\"},"
            + "{\"distId\":330200,\"cname\":\"宁波\",\"ename\":\"ningbo\"},"
            + "{\"distId\":320100,\"cname\":\"南京\",\"ename\":\"nanjing\"},"
            + "{\"distId\":320500,\"cname\":\"苏州\",\"ename\":\"suzhou\"},"
            + "{\"distId\":320200,\"cname\":\"无锡\",\"ename\":\"wuxi\"},"
            + "{\"distId\":440100,\"cname\":\"广州\",\"ename\":\"guangzhou\"},"
            + "{\"distId\":440300,\"cname\":\"深圳\",\"ename\":\"shenzhen\"},"
            + "{\"distId\":440400,\"cname\":\"珠海\",\"ename\":\"zhuhai\"},"
            + "{\"distId\":350200,\"cname\":\"厦门\",\"ename\":\"xiamen\"},"
            + "{\"distId\":350100,\"cname\":\"福州\",\"ename\":\"fuzhou\"},"
            + "{\"distId\":510100,\"cname\":\"成都\",\"ename\":\"chengdu\"},"
            + "{\"distId\":610100,\"cname\":\"西安\",\"ename\":\"xian\"},"
            + "{\"distId\":420100,\"cname\":\"武汉\",\"ename\":\"wuhan\"},"
            + "{\"distId\":430100,\"cname\":\"长沙\",\"ename\":\"changsha\"},"
            + "{\"distId\":530100,\"cname\":\"昆明\",\"ename\":\"kunming\"},"
            + "{\"distId\":532900,\"cname\":\"大理\",\"ename\":\"dali\"},"
            + "{\"distId\":530700,\"cname\":\"丽江\",\"ename\":\"lijiang\"},"
            + "{\"distId\":450300,\"cname\":\"桂林\",\"ename\":\"guilin\"},"
            + "{\"distId\":460200,\"cname\":\"三亚\",\"ename\":\"sanya\"},"
            + "{\"distId\":460100,\"cname\":\"海口\",\"ename\":\"haikou\"},"
            + "{\"distId\":370200,\"cname\":\"青岛\",\"ename\":\"qingdao\"},"
            + "{\"distId\":370100,\"cname\":\"济南\",\"ename\":\"jinan\"},"
            + "{\"distId\":210200,\"cname\":\"大连\",\"ename\":\"dalian\"},"
            + "{\"distId\":210100,\"cname\":\"沈阳\",\"ename\":\"shenyang\"},"
            + "{\"distId\":230100,\"cname\":\"哈尔滨\",\"ename\":\"haerbin\"},"
            + "{\"distId\":540100,\"cname\":\"拉萨\",\"ename\":\"lasa\"},"
            + "{\"distId\":650100,\"cname\":\"乌鲁木齐\",\"ename\":\"wulumuqi\"},"
            + "{\"distId\":520100,\"cname\":\"贵阳\",\"ename\":\"guiyang\"},"
            + "{\"distId\":450100,\"cname\":\"南宁\",\"ename\":\"nanning\"},"
            + "{\"distId\":340100,\"cname\":\"合肥\",\"ename\":\"hefei\"},"
            + "{\"distId\":341000,\"cname\":\"黄山\",\"ename\":\"huangshan\"},"
            + "{\"distId\":410100,\"cname\":\"郑州\",\"ename\":\"zhengzhou\"},"
            + "{\"distId\":410300,\"cname\":\"洛阳\",\"ename\":\"luoyang\"},"
            + "{\"distId\":140100,\"cname\":\"太原\",\"ename\":\"taiyuan\"},"
            + "{\"distId\":150100,\"cname\":\"呼和浩特\",\"ename\":\"huhehaote\"},"
            + "{\"distId\":620100,\"cname\":\"兰州\",\"ename\":\"lanzhou\"},"
            + "{\"distId\":630100,\"cname\":\"西宁\",\"ename\":\"xining\"},"
            + "{\"distId\":640100,\"cname\":\"银川\",\"ename\":\"yinchuan\"},"
            + "{\"distId\":360100,\"cname\":\"南昌\",\"ename\":\"nanchang\"},"
            + "{\"distId\":130100,\"cname\":\"石家庄\",\"ename\":\"shijiazhuang\"},"
            + "{\"distId\":220100,\"cname\":\"长春\",\"ename\":\"changchun\"}"
            + "]}";

    private String cityName;
    /**
     * Must be non-null and non-empty before getFirstPinYin is called.
     */
    private String cityPinyin;
    /**
     * Held as an int, the same numeric form as distId in CITY_INFO, for example 110100.
     */
    private int cityId;

    public String getCityName() {
        return cityName;
    }

    /**
     * All three fields have setters, so entries can be built in code rather than only read.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * The upper-case first letter of the pinyin, the letter the index bar shows.
     */
    public String getFirstPinYin() {
        // Takes the first character and upper-cases it, so "beijing" gives "B". A null pinyin
        // throws NullPointerException and an empty one throws StringIndexOutOfBoundsException.
        // toUpperCase without a locale uses the default locale.
        return cityPinyin.substring(0, 1).toUpperCase();
    }
}
