/*
 * Has no members; BasePresenter.bind hands an instance on to bindMenu.
 */
package com.caldazo.avengers.model;

public class MarvelModel {
}
