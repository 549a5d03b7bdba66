package com.talbebex.config;

import java.util.List;
import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.ws.config.annotation.WsConfigurerAdapter;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.security.wss4j2.Wss4jSecurityInterceptor;
import org.springframework.ws.soap.security.wss4j2.callback.SimplePasswordValidationCallbackHandler;

@Configuration
public class UsernameTokenConfig extends WsConfigurerAdapter {

    @Bean
    public Properties users() {
        Properties users = new Properties();
        users.setProperty("user1", "password1");
        users.setProperty("user2", "password2");
        return users;
    }

    @Bean
    public Wss4jSecurityInterceptor usernameTokenInterceptor() {
        SimplePasswordValidationCallbackHandler callback = new SimplePasswordValidationCallbackHandler();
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
