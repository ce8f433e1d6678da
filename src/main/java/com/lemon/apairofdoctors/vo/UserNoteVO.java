/*
 * Wraps a list of NoteDetailVO records as a single field.
 */
package com.lemon.apairofdoctors.vo;

import java.util.List;

public class UserNoteVO {
    public List<NoteDetailVO> records;
}
