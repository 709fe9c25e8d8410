// Stand-in for the maker's MongoDB library: the base of the document DAOs, with the paging helpers.
// The template is the one each subclass hands over, never autowired here.
package com.fenlenex.mongo.dao.impl;

import com.fenlenex.framework.model.page.Page;
import com.fenlenex.framework.model.page.PageQuery;
import com.fenlenex.mongo.dao.MongoBaseDao;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;

import java.util.List;

public abstract class MongoBaseDaoImpl<T> implements MongoBaseDao<T> {

    protected MongoTemplate mongoTemplate;

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        return (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(), MongoBaseDaoImpl.class);
    }

    /** total = 全部匹配数，rows = 第 page 页（从1开始，每页 limit 条），按 order（"字段 asc|desc"，逗号分隔）排序 */
    protected Page<T> pageForBeanPage(Query query, PageQuery page, String collectionName) {
        Page<T> result = new Page<>();
        result.setTotal(mongoTemplate.count(query, entityClass(), collectionName));
        result.setRows(pageForBeanList(query, page, collectionName));
        return result;
    }

    protected List<T> pageForBeanList(Query query, PageQuery page, String collectionName) {
        if (StringUtils.isNotBlank(page.getOrder())) {
            for (String part : page.getOrder().split(",")) {
                String[] fieldAndDirection = part.trim().split("\\s+");
                Sort.Direction direction = fieldAndDirection.length > 1 && "desc".equalsIgnoreCase(fieldAndDirection[1])
                        ? Sort.Direction.DESC : Sort.Direction.ASC;
                query.with(Sort.by(direction, fieldAndDirection[0]));
            }
        }
        query.skip((long) (Math.max(page.getPage(), 1) - 1) * page.getLimit()).limit(page.getLimit());
        return mongoTemplate.find(query, entityClass(), collectionName);
    }
}
