-- MariaDB schema of the MyBatis tables of 001_member (mapper XML under com/fenlenex/member/mapper).
-- Re-runnable: each table is created only when it is missing.

CREATE TABLE IF NOT EXISTS t_user (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    account VARCHAR(32),
    name VARCHAR(128),
    picture VARCHAR(512),
    pay_pwd VARCHAR(64),
    free INT,
    open_id VARCHAR(64),
    union_id VARCHAR(64),
    us_sign BIGINT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_set_meal (
    id INT NOT NULL AUTO_INCREMENT,
    kid VARCHAR(64),
    user_kid VARCHAR(64),
    merchant_kid VARCHAR(64),
    merchant_name VARCHAR(128),
    balance DECIMAL(14,2),
    give_money DECIMAL(14,2),
    give_money_time DATETIME,
    charging_rate VARCHAR(32),
    discount VARCHAR(16),
    special_type VARCHAR(16),
    grade INT,
    integral DECIMAL(14,2),
    total_integral DECIMAL(14,2),
    total_recharge DECIMAL(14,2),
    total_consumer DECIMAL(14,2),
    enable_integral VARCHAR(2),
    enable_cash INT,
    enable_blend INT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_pay_code (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    user_set_meal_kid VARCHAR(64),
    pay_code VARCHAR(64),
    before_pay_code VARCHAR(64),
    code_status INT,
    is_lock INT,
    login_type VARCHAR(4),
    mac VARCHAR(64),
    merchant_phone VARCHAR(32),
    update_time DATETIME,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_merchant (
    id INT NOT NULL AUTO_INCREMENT,
    kid VARCHAR(64),
    merchant_name VARCHAR(128),
    display_name VARCHAR(128),
    phone VARCHAR(32),
    pwd VARCHAR(128),
    super_merchant_kid VARCHAR(64),
    us_sign BIGINT,
    version INT,
    total_prepaid DECIMAL(14,2),
    total_prepaid_give DECIMAL(14,2),
    total_consumer DECIMAL(14,2),
    total_consumer_give DECIMAL(14,2),
    login_time DATETIME,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_merchant_setting (
    id INT NOT NULL AUTO_INCREMENT,
    merchant_kid VARCHAR(64),
    code VARCHAR(8),
    enable INT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_merchant_setting_log (
    id INT NOT NULL AUTO_INCREMENT,
    merchant_kid VARCHAR(64),
    type VARCHAR(8),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    before_json TEXT,
    now_json TEXT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_log (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    type VARCHAR(8),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    before_json TEXT,
    now_json TEXT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_set_meal (
    id INT NOT NULL AUTO_INCREMENT,
    kid VARCHAR(64),
    merchant_kid VARCHAR(64),
    name VARCHAR(128),
    set_meal_type VARCHAR(8),
    recharge_amount DECIMAL(14,2),
    donation_amount DECIMAL(14,2),
    donation_expire_time INT,
    take_charge_fee VARCHAR(32),
    grade INT,
    meal_order INT,
    meal_lose_time DATETIME,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_integral_set_meal (
    id INT NOT NULL AUTO_INCREMENT,
    kid VARCHAR(64),
    merchant_kid VARCHAR(64),
    name VARCHAR(128),
    set_meal_type VARCHAR(8),
    money DECIMAL(14,2),
    integral DECIMAL(14,2),
    total_degree INT,
    use_degree INT,
    meal_lose_time DATETIME,
    lost_type VARCHAR(4),
    meal_order INT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_discount_level (
    id INT NOT NULL AUTO_INCREMENT,
    merchant_kid VARCHAR(64),
    grade INT,
    discount VARCHAR(16),
    special_type VARCHAR(16),
    total_type VARCHAR(4),
    total_val DECIMAL(14,2),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_merchant_parameter (
    id INT NOT NULL AUTO_INCREMENT,
    merchant_kid VARCHAR(64),
    code VARCHAR(16),
    value VARCHAR(255),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_parameter (
    id INT NOT NULL AUTO_INCREMENT,
    code VARCHAR(64),
    value VARCHAR(255),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_card_id_gen (
    id BIGINT NOT NULL AUTO_INCREMENT,
    name VARCHAR(64),
    next_value BIGINT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_set_meal_id_gen (
    id BIGINT NOT NULL AUTO_INCREMENT,
    name VARCHAR(64),
    next_value BIGINT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_entity_card (
    id INT NOT NULL AUTO_INCREMENT,
    card VARCHAR(64),
    uuid VARCHAR(64),
    binded INT,
    cd_sign BIGINT,
    consume_count BIGINT,
    secret_key VARCHAR(128),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_entity_card (
    id INT NOT NULL AUTO_INCREMENT,
    card VARCHAR(64),
    user_kid VARCHAR(64),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_family_group (
    id INT NOT NULL AUTO_INCREMENT,
    kid VARCHAR(64),
    name VARCHAR(128),
    fm_sign BIGINT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_family_group (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    family_group_kid VARCHAR(64),
    type INT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_message (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    title VARCHAR(255),
    content VARCHAR(1024),
    is_read INT,
    type VARCHAR(8),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_feedback (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    content TEXT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_merchant_log (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    operate_type VARCHAR(8),
    detail_type VARCHAR(8),
    detail_data TEXT,
    detail_remark VARCHAR(255),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_user_set_meal_log (
    id INT NOT NULL AUTO_INCREMENT,
    user_kid VARCHAR(64),
    user_set_meal_kid VARCHAR(64),
    before_json TEXT,
    now_json TEXT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_advertising (
    id INT NOT NULL AUTO_INCREMENT,
    advertising_kid VARCHAR(64),
    merchant_kid VARCHAR(64),
    merchant_name VARCHAR(128),
    merchant_phone VARCHAR(32),
    picture VARCHAR(512),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_advertising_audit (
    id INT NOT NULL AUTO_INCREMENT,
    advertising_kid VARCHAR(64),
    audit_reply VARCHAR(255),
    merchant_kid VARCHAR(64),
    merchant_name VARCHAR(128),
    merchant_phone VARCHAR(32),
    picture VARCHAR(512),
    type VARCHAR(8),
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS t_notice (
    id INT NOT NULL AUTO_INCREMENT,
    title VARCHAR(255),
    content TEXT,
    state VARCHAR(8),
    create_man VARCHAR(64),
    create_time DATETIME,
    lastupdate_man VARCHAR(64),
    lastupdate_time DATETIME,
    PRIMARY KEY (id)
);
