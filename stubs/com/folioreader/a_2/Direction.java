package com.folioreader.a_2;

/**
 * Stand-in for FolioReader's reading direction, which no package registry serves: only the two
 * constants that this project names.
 */
public enum Direction {
  VERTICAL,
  HORIZONTAL
}
