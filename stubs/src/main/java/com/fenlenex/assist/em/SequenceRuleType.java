// Stand-in for the maker's assist service: the sequences it numbers.
package com.fenlenex.assist.em;

public enum SequenceRuleType {
    客户编号, 实体卡编号, 家庭组编号
}
