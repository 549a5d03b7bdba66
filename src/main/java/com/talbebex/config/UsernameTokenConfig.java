/*
 * Validates the UsernameToken action on incoming messages by checking each token against a
 * user/password table built from configuration. users() binds the username-token.users settings
 * into a Properties bean. usernameTokenInterceptor hands that table to a simple password callback
 * handler and wraps it in a WSS4J interceptor. addInterceptors appends that interceptor to the
 * endpoint interceptor list.
 */
package com.talbebex.config;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;
import org.springframework.ws.soap.security.wss4j2.callback.SimplePasswordValidationCallbackHandler;

@Configuration
public class UsernameTokenConfig extends WsConfigurerAdapter {

    private final Environment environment;

    public UsernameTokenConfig(Environment environment) {
        this.environment = environment;
    }

    /** Users and their passwords, read from the username-token.users.* settings. */
    @Bean
    public Properties users() {
        Properties users = new Properties();
        // Each setting username-token.users.<name>=<password> becomes one entry. If no such
        // settings exist, the empty map leaves the table empty, so no user name is known to the
        // handler.
        users.putAll(Binder.get(environment).bind("username-token.users", Bindable.mapOf(String.class, String.class))
                .orElse(Map.of()));
        return users;
    }

    @Bean
    public Wss4jSecurityInterceptor usernameTokenInterceptor() {
        SimplePasswordValidationCallbackHandler callback = new SimplePasswordValidationCallbackHandler();
        // Through the configuration proxy this returns the users bean itself, not a second freshly
        // bound table.
        callback.setUsers(users());

        Wss4jSecurityInterceptor interceptor = new Wss4jSecurityInterceptor();
        interceptor.setValidationActions("UsernameToken");
        interceptor.setValidationCallbackHandler(callback);

        return interceptor;
    }

    @Override
    public void addInterceptors(List<EndpointInterceptor> interceptors) {
        interceptors.add(usernameTokenInterceptor());
    }

}
