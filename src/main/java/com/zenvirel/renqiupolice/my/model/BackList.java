/*
 * Static builders for fixed option lists: car types, business types, genders, car brands and car
 * colours. Each call returns a new ArrayList whose first element is a prompt line, so real options
 * start at index 1, and callers that map a chosen position must treat index 0 as the prompt.
 */
package com.zenvirel.renqiupolice.my.model;

import java.util.ArrayList;
import java.util.List;

public class BackList {

    /**
     * Nine entries: the prompt plus eight vehicle types. Each call builds a new list, so a caller
     * may change it without affecting later calls.
     */
    public static List<String> getCarType() {
        List<String> list = new ArrayList<>();
        list.add("请选择机动车类型");
        list.add("大型汽车");
        list.add("小型汽车");
        list.add("使馆汽车");
        list.add("领馆汽车");
        list.add("境外汽车");
        list.add("外籍汽车");
        list.add("香港入出境车");
        list.add("澳门入出境车");
        return list;
    }

    /**
     * The prompt plus five business categories, at indexes 1 to 5.
     */
    public static List<String> getBusinessType() {
        List<String> list = new ArrayList<>();
        list.add("请选择您需要咨询的业务类型");
        list.add("事故处理");
        list.add("通行证及其他管理");
        list.add("行政许可工作规范");
        list.add("其他问题");
        list.add("非机动车业务");
        return list;
    }

    /**
     * The prompt plus male, female and undisclosed, at indexes 1, 2 and 3.
     */
    public static List<String> getGender() {
        List<String> list = new ArrayList<>();
        list.add("请选择性别");
        list.add("男");
        list.add("女");
        list.add("保密");
        return list;
    }

    /**
     * The prompt plus 47 brands. Like the colour list, this one opens with an input prompt, 请输入,
     * rather than the 请选择 used by the three lists above.
     */
    public static List<String> getCarBrand() {
        List<String> list = new ArrayList<>();
        list.add("请输入车辆品牌");
        list.add("奥迪");
        list.add("宝马");
        list.add("本田");
        list.add("福特");
        list.add("现代");
        list.add("标致");
        list.add("奔驰");
        list.add("别克");
        list.add("长安");
        list.add("雪佛兰");
        list.add("日产");
        list.add("长城");
        list.add("比亚迪");
        list.add("马自达");
        list.add("铃木");
        list.add("路虎");
        list.add("保时捷");
        list.add("奇瑞");
        list.add("斯柯达");
        list.add("江淮");
        list.add("jeep吉普");
        list.add("雪铁龙");
        list.add("五菱");
        list.add("帝豪");
        list.add("宝骏");
        list.add("雷克萨斯");
        list.add("奔腾");
        list.add("海马");
        list.add("兰博基尼");
        list.add("三菱");
        list.add("沃尔沃");
        list.add("吉利");
        list.add("玛莎拉蒂");
        list.add("众泰");
        list.add("凯迪拉克");
        list.add("东风");
        list.add("启辰");
        list.add("北汽");
        list.add("劳斯莱斯");
        list.add("法拉利");
        list.add("捷豹");
        list.add("荣威");
        list.add("英菲尼迪");
        list.add("特斯拉");
        list.add("宾利");
        list.add("广汽");
        list.add("东风风神");
        return list;
    }

    /**
     * The prompt plus 29 colour entries. 石白 occurs twice, at indexes 12 and 23, so mapping that
     * name back to an index with indexOf yields 12.
     */
    public static List<String> getCarColour() {
        List<String> list = new ArrayList<>();
        list.add("请输入车辆颜色");
        list.add("都市灰");
        list.add("樱桃红");
        list.add("浪漫红");
        list.add("贵族白");
        list.add("乌木黑");
        list.add("军绿");
        list.add("香槟金");
        list.add("香槟银");
        list.add("流光金");
        list.add("闪光银");
        list.add("天穹黑");
        list.add("石白");
        list.add("亮蓝");
        list.add("深海蓝");
        list.add("宝石红");
        list.add("都市红");
        list.add("亮银");
        list.add("汀波绿");
        list.add("典雅绿");
        list.add("绅士绿");
        list.add("柯南灰");
        list.add("褐红");
        list.add("石白");
        list.add("墨竹绿");
        list.add("天空蓝");
        list.add("柠檬黄");
        list.add("温馨黄");
        list.add("水晶银");
        list.add("魅力灰");
        return list;
    }
}
