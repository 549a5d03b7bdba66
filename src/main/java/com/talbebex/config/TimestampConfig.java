/*
 * Registers a WSS4J interceptor that requires a security Timestamp on incoming messages and
 * enforces its age limits, then appends it to the endpoint interceptor list.
 */
package com.talbebex.config;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;

@Configuration
public class TimestampConfig extends WsConfigurerAdapter {

    @Bean
    public Wss4jSecurityInterceptor timestampInterceptor() {
        Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
        interceptor.setValidationActions("Timestamp");
        // Both values are seconds. A Created time up to 60 s ahead of the server clock is
        // tolerated, and messages older than 300 s are rejected. For example, a timestamp created
        // 5 min 1 s ago fails.
        interceptor.setFutureTimeToLive(60);
        interceptor.setValidationTimeToLive(300);

        return interceptor;
    }

    @Override
    public void addInterceptors(List<EndpointInterceptor> interceptors) {
        interceptors.add(timestampInterceptor());
    }

}
