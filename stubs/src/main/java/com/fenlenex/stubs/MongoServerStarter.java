// Stands in for MongoDB: starts an in-memory mongo-java-server on each host:port that the mongodb.user, mongodb.merchant
// and mongodb.setmeal settings name. As a BeanFactoryPostProcessor it runs before any bean (so before any MongoTemplate).
// Servers are shared JVM-wide by address (several contexts in one JVM use the same one) and stopped when the last
// context using them closes.
package com.fenlenex.stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MongoServerStarter implements BeanFactoryPostProcessor, EnvironmentAware, DisposableBean {

    private static final Map<String, MongoServer> SERVERS = new HashMap<>();

    private static final Map<String, Integer> USERS = new HashMap<>();

    private final Set<String> used = new LinkedHashSet<>();

    private Environment environment;

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
        synchronized (SERVERS) {
            for (String prefix : new String[]{"mongodb.user", "mongodb.merchant", "mongodb.setmeal"}) {
                String host = environment.getProperty(prefix + ".host");
                Integer port = environment.getProperty(prefix + ".port", Integer.class);
                if (host == null || port == null || !used.add(host + ":" + port)) {
                    continue;
                }
                SERVERS.computeIfAbsent(host + ":" + port, address -> {
                    MongoServer server = new MongoServer(new MemoryBackend());
                    server.bind(host, port);
                    return server;
                });
                USERS.merge(host + ":" + port, 1, Integer::sum);
            }
        }
    }

    @Override
    public void destroy() {
        synchronized (SERVERS) {
            for (String address : used) {
                if (USERS.merge(address, -1, Integer::sum) == 0) {
                    USERS.remove(address);
                    SERVERS.remove(address).shutdownNow();
                }
            }
            used.clear();
        }
    }
}
