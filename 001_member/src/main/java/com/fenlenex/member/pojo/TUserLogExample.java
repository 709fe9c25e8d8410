package com.fenlenex.member.pojo;

/**
 * Named only in TUserLogMapper's signatures: no statement on t_user_log that is called takes criteria.
 */
public class TUserLogExample {
}
