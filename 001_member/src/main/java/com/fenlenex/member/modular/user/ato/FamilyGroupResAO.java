package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYWebBaseRes;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 家庭组信息：state 1 有家庭组 0 无
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FamilyGroupResAO extends JKYWebBaseRes {

    /** 家庭组名称 */
    private String name;
    /** 成员 */
    private List<FamilyGroupUserListResAO> familyGroupUserList;
}
