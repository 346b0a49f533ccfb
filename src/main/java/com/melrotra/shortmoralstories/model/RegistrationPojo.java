package com.melrotra.shortmoralstories.model;

/**
 * Reply of a call whose body the app does not read.
 */
public class RegistrationPojo {
}
