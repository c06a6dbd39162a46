package libjava.componentes.tabela;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import libjava.estruturas.ordenacao.Ordem;
import libjava.estruturas.ordenacao.Ordenavel;
import libjava.estruturas.ordenacao.ShuttleSort;
import libjava.tipos.TipoDado;

/**
 * Tratamento do duplo clique no header de uma Tabela: ordena as linhas do modelo em ordem
 * crescente da coluna clicada, por uma ShuttleSort. Números se comparam pelo valor, os demais
 * valores pelo texto.
 */
abstract class OrdenacaoColuna extends MouseAdapter implements Ordenavel {

  private Tabela m_Tabela;
  private TableModel m_Modelo;
  // As linhas antes desta ficam no lugar, como a de total
  private int m_Inicio;
  private EscutadorTabela m_EscutadorTabela;
  private int m_Coluna;

  OrdenacaoColuna(Tabela p_Tabela, int p_Inicio, EscutadorTabela p_EscutadorTabela) {
    m_Tabela = p_Tabela;
    // The model is read once here, so a model set on the table later is not seen.
    m_Modelo = p_Tabela.getModel();
    m_Inicio = p_Inicio;
    m_EscutadorTabela = p_EscutadorTabela;
    // The listener registers at construction, and each OrdenacaoColuna built for a table adds one
    // more.
    p_Tabela.getTableHeader().addMouseListener(this);
  }

  /**
   * Colunas da tabela, que dão a coluna do modelo sob o clique
   * @return TableColumnModel
   */
  TableColumnModel fnColumnModel() {
    return m_Tabela.getColumnModel();
  }

  /**
   * Põe as linhas a partir de m_Inicio na ordem dada e avisa a tabela
   * @param p_Ordem
   */
  abstract void fnReordena(Ordem p_Ordem);

  @Override
  public void mouseClicked(MouseEvent e) {
    // A value of -1 means the click fell outside every column.
    int l_ViewColumn = fnColumnModel().getColumnIndexAtX(e.getX());
    // Single clicks are ignored, as is a model with no rows past m_Inicio.
    if (e.getClickCount() == 2 && l_ViewColumn != -1 && m_Modelo.getRowCount() > m_Inicio) {
      // The view column maps to the model column, so a moved column still sorts by its own data.
      m_Coluna = fnColumnModel().getColumn(l_ViewColumn).getModelIndex();
      // ShuttleSort is stable, so rows with equal values keep their current order.
      fnReordena(new ShuttleSort(m_Modelo.getRowCount() - m_Inicio, this, m_EscutadorTabela));
    }
  }

  @Override
  public int fnCompara(int p_Pos1, int p_Pos2) {
    // Positions are relative to m_Inicio, so position 0 is the first row after the total.
    Object l_Valor1 = m_Modelo.getValueAt(p_Pos1 + m_Inicio, m_Coluna);
    Object l_Valor2 = m_Modelo.getValueAt(p_Pos2 + m_Inicio, m_Coluna);
    Number l_Numero1 = fnNumero(l_Valor1);
    Number l_Numero2 = fnNumero(l_Valor2);
    if (l_Numero1 != null && l_Numero2 != null) {
      return Double.compare(l_Numero1.doubleValue(), l_Numero2.doubleValue());
    }
    // When either side is not a number both compare as text, so "l10" sorts before "l2".
    return String.valueOf(l_Valor1).compareTo(String.valueOf(l_Valor2));
  }

  /**
   * O número do valor, null quando não é numérico
   * @return Number
   */
  private static Number fnNumero(Object p_Valor) {
    if (p_Valor instanceof TipoDado && ((TipoDado) p_Valor).fnEhNumerico()) {
      return (Number) ((TipoDado) p_Valor).fnValor();
    }
    // Plain Number cells also compare by value.
    return (p_Valor instanceof Number) ? (Number) p_Valor : null;
  }
}
