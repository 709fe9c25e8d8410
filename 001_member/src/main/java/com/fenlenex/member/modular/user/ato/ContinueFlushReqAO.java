package com.fenlenex.member.modular.user.ato;

/**
 * Carries a user key; the one-argument constructor sets it, while the no-argument constructor
 * leaves it null.
 */
public class ContinueFlushReqAO {

	public ContinueFlushReqAO(String userKid){
		this.userKid=userKid;
	}

	public ContinueFlushReqAO(){
	}
	private String  userKid;

	public String getUserKid() {
		return userKid;
	}

	public void setUserKid(String userKid) {
		this.userKid = userKid;
	}
}
