/*
 * Entity for the book table: a generated id, a uuid for the by-uuid jobs, and title and author. As
 * the tests show, null properties are left alone by updates and ignored as filters by searches.
 */
package com.ray.example;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "book")
public class Book {

	/**
	 * After insert, the generated key is read back into id, which is how callers get it from the
	 * returned or passed Book.
	 */
	@Id
	@GeneratedValue(generator = "JDBC")
	private Long id;

	private String uuid;

	private String title;

	private String author;

	public Book() {
	}

	public Book(String uuid, String title, String author) {
		this.uuid = uuid;
		this.title = title;
		this.author = author;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	@Override
	public String toString() {
		// Gives the one-line form printed by the example application.
		return "Book[" + id + ", " + uuid + ", " + title + ", " + author + "]";
	}
}
