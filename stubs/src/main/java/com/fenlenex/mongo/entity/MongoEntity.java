// Stand-in for the maker's MongoDB library: the base of the documents kept in MongoDB.
package com.fenlenex.mongo.entity;

import java.io.Serializable;

public abstract class MongoEntity implements Serializable {
}
