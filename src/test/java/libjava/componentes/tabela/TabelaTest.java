/*
 * Tests Tabela over ModeloTeste and over array data. It covers the status texts and single header
 * clicks reported to an EscutadorTabela, the cell background taken from the TipoDado, and a
 * selection that shifts when a row is inserted. It also covers double clicks that sort the rows
 * ascending by the clicked column, numbers by value and text as strings, with the total row kept
 * first.
 */
package libjava.componentes.tabela;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.JTableHeader;

import org.junit.Test;

import libjava.tipos.TipoDado;
import libjava.tipos.TipoDadoNumber;
import libjava.tipos.TipoDadoString;

public class TabelaTest {

  /**
   * Anota o que a tabela conta
   */
  static class Escutador implements EscutadorTabela {
    /**
     * Keeps every notice in the order received, so one list assert checks both content and
     * sequence.
     */
    List<String> m_Avisos = new ArrayList<String>();

    public void fnShowStatus(String p_Status) {
      m_Avisos.add(p_Status);
    }

    public void fnSelecionandoColuna(int p_Coluna) {
      m_Avisos.add("coluna " + p_Coluna);
    }

    public void fnIniciaOrdenacao(int p_Pos, boolean p_Fim) {
      m_Avisos.add("ordena");
    }
  }

  /**
   * Clica no header sobre a coluna da posição x (as colunas têm 75 de largura)
   */
  private static void fnClica(Tabela p_Tabela, int p_X, int p_Cliques) {
    JTableHeader l_Header = p_Tabela.getTableHeader();
    // Dispatches a synthetic click at height 5 inside the header, with the given click count, so
    // the header's mouse listeners run as they would for a real click.
    l_Header.dispatchEvent(new MouseEvent(l_Header, MouseEvent.MOUSE_CLICKED, 0, 0, p_X, 5, p_Cliques, false));
  }

  private static String fnColuna(Tabela p_Tabela, int p_Coluna) {
    String l_Texto = "";
    for (int i = 0; i < p_Tabela.getRowCount(); i++)
      l_Texto += p_Tabela.getValueAt(i, p_Coluna) + " ";
    return l_Texto.trim();
  }

  @Test
  public void tabelaContaStatusEColunaAosEscutadores() {
    Tabela l_Tabela = new Tabela(ModeloTeste.fnModelo(null, false));
    Escutador l_Escutador = new Escutador();
    l_Tabela.fnEscutadores().fnAdiciona(l_Escutador);
    l_Tabela.fnShowLinha();
    l_Tabela.setRowSelectionInterval(1, 1);
    l_Tabela.fnShowLinha();
    l_Tabela.setRowSelectionInterval(1, 2);
    l_Tabela.fnShowLinha();
    fnClica(l_Tabela, 100, 1);
    // With no selection the status shows "..", one selected row shows its 1-based number, and a
    // range shows both ends; x = 100 falls in the second column.
    assertEquals(List.of("Linha ../4", "Linha 2/4", "Linha (2-3)/4", "coluna 1"), l_Escutador.m_Avisos);
    TipoDado l_Valor = (TipoDado) l_Tabela.getValueAt(0, 1);
    l_Valor.fnCor(Color.red);
    // The test expects the renderer to take the background from the value's color.
    assertEquals(Color.red, l_Tabela.prepareRenderer(l_Tabela.getCellRenderer(0, 1), 0, 1).getBackground());
    // Uma linha inserida antes da seleção a desloca uma só vez
    l_Tabela.fnModelo().fireTableRowsInserted(0, 0);
    // Inserting row 0 must shift the selected row from 1 to 2.
    assertEquals(2, l_Tabela.getSelectedRow());
    l_Tabela.fnLimpa();
    assertEquals(0, l_Tabela.getRowCount());
  }

  @Test
  public void duploCliqueOrdenaComOTotalPrimeiro() {
    Escutador l_Escutador = new Escutador();
    Tabela l_Tabela = new Tabela(ModeloTeste.fnModelo(l_Escutador, true));
    // The total row is expected to render gray.
    assertEquals(Color.gray, l_Tabela.prepareRenderer(l_Tabela.getCellRenderer(0, 2), 0, 2).getBackground());
    // C3: 100, 100, 200, 60
    fnClica(l_Tabela, 160, 2);
    // x = 160 hits column C3. Sorted ascending, its values are 60, 100, 100, 200, and teste1 stays
    // ahead of teste2 because ShuttleSort swaps only when the left item is greater.
    assertEquals("Total teste4 teste1 teste2 teste3", fnColuna(l_Tabela, 0));
    // The listener given to the model gets just the sort notice; no listener is added to the table
    // here.
    assertEquals(List.of("ordena"), l_Escutador.m_Avisos);
  }

  @Test
  public void duploCliqueOrdenaModeloSimples() {
    Object[][] l_Dados = {
        { new TipoDadoString("l2"), new TipoDadoNumber(2L) },
        { new TipoDadoString("l10"), new TipoDadoNumber(10L) },
        { new TipoDadoString("l1"), new TipoDadoNumber(1L) }
      };
    Tabela l_Tabela = new Tabela(l_Dados, new Object[] { "C1", "C2" });
    fnClica(l_Tabela, 100, 2);
    // Numbers compare by value, so 10 comes after 2; the text column compares as strings, so l10
    // sorts before l2.
    assertEquals("1 2 10", fnColuna(l_Tabela, 1));
    fnClica(l_Tabela, 10, 2);
    assertEquals("l1 l10 l2", fnColuna(l_Tabela, 0));
  }
}
