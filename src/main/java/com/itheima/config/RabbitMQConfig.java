/*
 * Declares the RabbitMQ setup as beans: one durable direct exchange, two durable queues, and one
 * binding. Messages published to the exchange with routing key red.queue go to the red.queue
 * queue. redmessage.queue gets no binding here, so nothing sent to this exchange reaches it
 * through this configuration.
 */
package com.itheima.config;

import org.springframework.amqp.core.Binding;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Exchange;
import org.springframework.amqp.core.ExchangeBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.QueueBuilder;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitMQConfig {


    @Bean(name="redExchange")
    public Exchange redExchange(){
        return ExchangeBuilder.directExchange("exchange.direct").durable(true).build();
    }

    //1. 创建队列  red.queue
    @Bean(name = "redQueue")
    public Queue redQueue() {
        return QueueBuilder.durable("red.queue").build();//队列持久化
    }

    //创建队列  redmessage.queue，抢红包结果发到这里
    @Bean(name = "redMessageQueue")
    public Queue redMessageQueue() {
        return QueueBuilder.durable("redmessage.queue").build();//队列持久化
    }

    //2. red.queue队列绑定到交换机
    @Bean
    public Binding redQueueExchange(@Qualifier("redQueue") Queue queue, @Qualifier("redExchange") Exchange exchange) {
        // With a direct exchange, the routing key must equal "red.queue" exactly. noargs()
        // finishes a binding made against the generic Exchange type, with no extra arguments.
        return BindingBuilder
                .bind(queue)
                .to(exchange)
                .with("red.queue")
                .noargs();
    }
}
