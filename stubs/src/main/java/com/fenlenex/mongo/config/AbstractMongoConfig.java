// Stand-in for the maker's MongoDB library: the connection settings bound under a subclass's prefix
// (<prefix>.host, <prefix>.port, <prefix>.database) and the database factory built from them.
package com.fenlenex.mongo.config;

import com.mongodb.client.MongoClients;
import lombok.Getter;
import lombok.Setter;
import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.core.SimpleMongoClientDatabaseFactory;

@Getter
@Setter
public abstract class AbstractMongoConfig {

    private String host;

    private int port;

    private String database;

    public MongoDatabaseFactory mongoDbFactory() {
        return new SimpleMongoClientDatabaseFactory(MongoClients.create("mongodb://" + host + ":" + port), database);
    }
}
