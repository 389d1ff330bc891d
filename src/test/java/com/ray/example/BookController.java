/*
 * Exposes every base controller job for books, with no code of its own.
 */
package com.ray.example;

import com.ray.base.BaseController;

import org.springframework.stereotype.Controller;

@Controller
public class BookController extends BaseController<Book> {
}
