/*
 * Turns comma-separated bill-type and income/expense-type filters into MongoDB criteria and
 * appends them to the caller's list. Each filter's values become one OR of equality matches.
 */
package com.fenlenex.member.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.mongodb.core.query.Criteria;

public class MongoUtils {

	// 添加账单类型
	public static void addTypeAndConsumerType(List<Criteria> criterias, String types, String consumerTypes) {
		//账单类型
		if (StringUtils.isNotBlank(types)) {
			List<Criteria> typeCriterias = new ArrayList<>();
			String[] typesArr = types.split(",");
			if (typesArr != null && typesArr.length>0) {
				for (String type : typesArr) {
					try {
						// Types are matched as integers. A token that fails to parse, such as "x"
						// or " 2" in "1,x, 2", is skipped after its stack trace is printed, which
						// leaves only type=1.
						typeCriterias.add(Criteria.where("type").is(Integer.parseInt(type)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// When no token parsed, no type criterion is added, so the type filter is dropped
				// rather than matching nothing.
				if (!typeCriterias.isEmpty()) {
					Criteria typeCriteria = new Criteria().orOperator(typeCriterias.toArray(new Criteria[typeCriterias.size()]));
					criterias.add(typeCriteria);
				}
			}
		}
		//收支类型
		if (StringUtils.isNotBlank(consumerTypes)) {
			List<Criteria> consumerTypeCriterias = new ArrayList<>();
			String[] consumerTypeArr = consumerTypes.split(",");
			if (consumerTypeArr != null && consumerTypeArr.length>0) {
				for (String consumerType : consumerTypeArr) {
					// Consumer types are compared as raw strings without trimming, and an empty
					// middle token, as in "a,,b", adds a match on "".
					consumerTypeCriterias.add(Criteria.where("consumerType").is(consumerType));
				}
				
				if (!consumerTypeCriterias.isEmpty()) {
					Criteria consumerTypeCriteria = new Criteria().orOperator(consumerTypeCriterias.toArray(new Criteria[consumerTypeCriterias.size()]));
					criterias.add(consumerTypeCriteria);
				}
			}
		}
	}
}
