// Stand-in for the maker's MongoDB library: the base interface of the document DAOs.
package com.fenlenex.mongo.dao;

public interface MongoBaseDao<T> {
}
