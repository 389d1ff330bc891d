/*
 * Book service bean that inherits every base service job unchanged.
 */
package com.ray.example;

import com.ray.base.BaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class BookService extends BaseServiceImpl<Book> {
}
