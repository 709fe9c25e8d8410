package com.fenlenex.member.pojo;

/**
 * Named only in TUserSetMealLogMapper's signatures: no statement on t_user_set_meal_log that is called takes criteria.
 */
public class TUserSetMealLogExample {
}
