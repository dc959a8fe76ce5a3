/*
 * Starts the whole Spring Boot application context and checks that the configured DataSource
 * reaches a PostgreSQL server, so running the suite needs that database rather than an embedded
 * one.
 */
package ru.elrinex.middleware;

import static org.junit.Assert.assertTrue;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class MiddlewareApplicationTest {

    @Autowired
    private DataSource dataSource;

    @Test
    public void contextStartsAgainstPostgreSql() throws Exception {
        // Try-with-resources hands the connection back when the check ends.
        try (java.sql.Connection connection = dataSource.getConnection()) {
            assertTrue(connection.getMetaData().getDatabaseProductName().contains("PostgreSQL"));
        }
    }
}
