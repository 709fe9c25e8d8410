/*
 * Pairs each Mongo data source's property prefix with the bean name of its template. The three
 * Mongo config classes read both values from here, so changing a value changes the binding prefix
 * or the injection name.
 */
package com.fenlenex.member.config;

public interface MongoContents {
    /***************** 用户 mongo 配置 ********************/
    String USER_MONGO_INFO = "mongodb.user";
    String USER_TEMPLATE = "userMongoTemplate";

    /***************** 商户 mongo 配置 ********************/
    String MERCHANT_MONGO_INFO = "mongodb.merchant";
    String MERCHANT_TEMPLATE = "merchantMongoTemplate";

    /***************** 返利套餐 ********************/
    String SETMEAL_MONGO_INFO = "mongodb.setmeal";
    String SETMEAL_TEMPLATE = "mealMongoTemplate";
}
