package com.fenlenex.member.modular.user.ato;

import com.fenlenex.framework.domain.JKYBaseRes;
import com.fenlenex.member.domain.UserSetMealInfo;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.List;

/**
 * 该类用于登录请求返回数据结构
 *
 */
@Getter
@Setter
public class LoginResAO extends JKYBaseRes {
	//登陆类型  1-刷卡  2-扫用户的主码  3-扫储值订单码
	private char loginType;
	
	//交易环境  1-线下  2-线上
	private Character tradeEnv;
	
	//会员级别 普卡 金卡 铂金卡  
	private Byte level;
	
	//特殊类型  C-员工卡 M-会员卡 D-赞助商卡
	private Character specialType;
	
	//折扣
	private Short discount;
	
	//余额
	private BigDecimal balance;
	
	//是否完善个人信息
	private Boolean beingPaid=false;
	
	//用户id
	@Deprecated
	private String userKid;
	
	//操作员信息
	private OperatorInfoAO operator;
	
	//用户的套餐信息列表
	private List<UserSetMealInfo> userSetMealInfoList;

	//返回支付码
	private String payCode;

	//会员编号
	private String cardKid;

	//1.需要修改密码  2.接机器
	private Integer waitType;

	//锁客代金卷抵用积分
	private BigDecimal integral;
}
